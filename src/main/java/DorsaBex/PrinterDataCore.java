/*
 * Converts an Android Bitmap into packed 1-bit raster rows (eight pixels per byte, leftmost pixel
 * in the high bit) and builds printer commands around them. PrintDataFormat picks plain
 * thresholding or error-diffusion dithering from HalftoneMode. Both converters store the row width
 * in bytes and the row count in BitmapWidth and PrintDataHeight, and the command builders read
 * those fields, so a conversion must run before them on the same instance. CompressPrintData
 * splits the rows into print blocks and ESC J paper feeds, TrimBitmapBlank crops each block to the
 * column bounds gathered in LBlank and RBlank and adds GS v 0 headers, and sysCopy joins the
 * pieces.
 */
package DorsaBex;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PrinterDataCore {
    /**
     * Greater than zero selects dithering in PrintDataFormat, otherwise simple thresholding; the
     * constructor sets it to 1, so dithering is the default.
     */
    public byte HalftoneMode;
    /**
     * Written as the mode byte (offset 3) of every GS v 0 header that TrimBitmapBlank emits.
     */
    public byte ScaleMode;
    public byte CompressMode;
    /**
     * Bytes per raster row, not pixels; set by either converter, for example 2 for a 10-pixel-wide
     * bitmap.
     */
    public int BitmapWidth = 0;
    public int PrintDataHeight = 0;
    /**
     * Leftmost and rightmost non-zero byte columns seen over the rows of the current print block;
     * TrimBitmapBlank crops to these and then resets both to 0.
     */
    private int LBlank;
    private int RBlank;

    public PrinterDataCore() {
        HalftoneMode = 1;
        ScaleMode = 0;
        CompressMode = 0;
        LBlank = 0;
        RBlank = 0;
    }

    /**
     * Copies the data behind an 8-byte header; bytes 4 and 5 hold BitmapWidth as low and high
     * bytes. Returns null if anything throws.
     */
    private byte[] AddPrintCode(byte[] data) {
        try {
            byte[] result = new byte[data.length + 8];
            // GS v 0 raster image header
            result[0] = 29;
            result[1] = 118;
            result[2] = 48;
            result[3] = 0;
            result[4] = (byte) (this.BitmapWidth % 256);
            result[5] = (byte) (this.BitmapWidth / 256);
            result[6] = (byte) (this.PrintDataHeight % 256 * 4);
            result[7] = (byte) (this.PrintDataHeight / 256 * 4);

            for (int i = 0; i < data.length; ++i) {
                result[i + 8] = data[i];
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Expects the packed rows from a converter, BitmapWidth bytes per row for PrintDataHeight
     * rows. Runs of more than 24 all-zero rows between printed rows become ESC J feeds, and
     * shorter runs stay inside the current print block. For example, content, 30 blank rows, then
     * content gives a trimmed block, a 30-line feed and a second block. The result is the pieces
     * joined in order, or null on an exception.
     */
    private byte[] CompressPrintData(byte[] data) {
        try {
            byte[] rowBuffer = new byte[this.BitmapWidth];
            List<byte[]> output = new ArrayList<>();
            List<byte[]> printLines = new ArrayList<>();
            List<byte[]> blankLines = new ArrayList<>();

            for (int row = 0; row < this.PrintDataHeight; ++row) {
                byte[] line = new byte[this.BitmapWidth];
                boolean isBlank = true;
                int left = 0;
                int right = 0;

                // right ends as the last non-zero byte column of the row.
                for (int col = 0; col < this.BitmapWidth; ++col) {
                    byte value = data[this.BitmapWidth * row + col];
                    if (value != 0) {
                        if (col == 0) {
                            left = 0;
                        } else if (left > right) {
                            left = right;
                        }

                        right = col;
                        isBlank = false;
                    }

                    line[col] = value;
                }

                if (isBlank) {
                    blankLines.add(line);
                } else {
                    // A zero LBlank counts as not yet set, so the first printed row's left value
                    // is taken as it is.
                    if (this.LBlank == 0) {
                        this.LBlank = left;
                    } else if (this.LBlank > left) {
                        this.LBlank = left;
                    }

                    if (this.RBlank < right) {
                        this.RBlank = right;
                    }

                    // These bounds already include the row that ends the blank run, so the block
                    // flushed just below is cropped with them.
                    int blankCount = blankLines.size();
                    if (blankCount > 0) {
                        // long runs of blank lines become paper feeds, short ones are printed
                        if (blankCount > 24) {
                            if (printLines.size() > 0) {
                                output.add(this.TrimBitmapBlank(printLines));
                            }

                            output.add(this.CreateFeedLineCMD(blankLines));
                            printLines = new ArrayList<>();
                        } else {
                            printLines.addAll(blankLines);
                        }

                        blankLines = new ArrayList<>();
                    }

                    printLines.add(line);
                }
            }

            // Handles the trailing blank rows once the loop ends: a long run becomes a feed after
            // the last block, and a short run is kept and printed with it.
            int blankCount = blankLines.size();
            if (blankCount > 0) {
                if (blankCount > 24) {
                    if (printLines.size() > 0) {
                        output.add(this.TrimBitmapBlank(printLines));
                    }

                    output.add(this.CreateFeedLineCMD(blankLines));
                } else {
                    printLines.addAll(blankLines);
                    output.add(this.TrimBitmapBlank(printLines));
                }
            } else {
                output.add(this.TrimBitmapBlank(printLines));
            }

            return this.sysCopy(output);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Emits one ESC J n command per 240 lines, with n being 240 or whatever remains. For example,
     * 500 blank lines give the counts 240, 240 and 20. An empty list gives an empty array.
     */
    private byte[] CreateFeedLineCMD(List<byte[]> lines) {
        try {
            List<byte[]> commands = new ArrayList<>();
            int lineCount = lines.size();

            // ESC J feed commands of up to 240 lines each
            for (int start = 0; start < lineCount; start += 240) {
                byte[] command;
                int remaining = lineCount - start;
                if (remaining > 240) {
                    // -16 is the signed byte form of 240.
                    command = new byte[]{27, 74, -16};
                } else {
                    command = new byte[]{27, 74, (byte) remaining};
                }

                commands.add(command);
            }

            return this.sysCopy(commands);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Thresholding path. Width is rounded up to whole bytes, so 10 pixels pad to 16 and
     * BitmapWidth becomes 2, and the padding bits stay zero. Returns null if any step throws.
     */
    private byte[] CreatePrintBitmpaData(Bitmap bitmap) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            this.PrintDataHeight = height;
            int paddedWidth;
            if (width % 8 == 0) {
                paddedWidth = width;
            } else {
                paddedWidth = (width / 8 + 1) * 8;
            }

            this.BitmapWidth = paddedWidth / 8;
            int size = this.BitmapWidth * height;
            byte[] result = new byte[size];

            for (int i = 0; i < size; ++i) {
                result[i] = 0;
            }

            for (int row = 0; row < height; ++row) {
                int[] pixels = new int[width];
                bitmap.getPixels(pixels, 0, width, 0, row, width, 1);
                // bit counts 1 to 8 within the current byte; on the ninth pixel it wraps to 1 and
                // index moves to the next byte, so bit 1 sets 0x80 and bit 8 sets 0x01.
                int bit = 0;
                int index = this.BitmapWidth * row;

                for (int x = 0; x < width; ++x) {
                    int pixel = pixels[x];
                    ++bit;
                    if (bit > 8) {
                        ++index;
                        bit = 1;
                    }

                    // dark pixels set a bit, most significant bit first
                    if (pixel != -1 && (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3 < 128) {
                        result[index] |= 1 << 8 - bit;
                    }
                }
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Dithering path. It turns pixels into weighted luminance, then applies error diffusion, and
     * finally packs the pixels into bytesPerRow = (width + 7) >> 3 bytes per row. For example, a
     * width of 10 gives 2 bytes per row. The pixels array is reused for every stage. Returns null
     * on an exception.
     */
    private byte[] GetImageDataRasterMono(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = width + 7 >> 3;
        try {
            this.PrintDataHeight = height;
            this.BitmapWidth = bytesPerRow;
            int pixelCount = width * height;
            int[] pixels = new int[pixelCount];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            // convert to 8-bit luminance
            for (int i = 0; i < pixelCount; ++i) {
                int color = pixels[i];
                // The weighted sum is cut to an int, then a byte, and masked with 0xff, giving a
                // value from 0 to 255.
                pixels[i] = (byte) (int) (Color.red(color) * 0.29891D + Color.green(color) * 0.58661D + Color.blue(color) * 0.11448D) & 0xff;
                if (i == 112000) {
                    System.out.println("");
                }

                if (i == 223999) {
                    System.out.println("");
                }

                if (i == 168000) {
                    System.out.println("");
                }
            }

            // error diffusion dithering to black and white
            for (int row = 0; row < height; ++row) {
                int index = row * width;

                for (int col = 0; col < width; ++col) {
                    float error;
                    // A value above 128 becomes white with a negative error, and anything else
                    // becomes black with its full value as the error. The error then goes to
                    // neighbours that are not yet visited, with weights 7/16 to the right and
                    // 3/16, 5/16 and 1/16 to the lower left, below and lower right.
                    if (pixels[index] > 128) {
                        error = pixels[index] - 255;
                        pixels[index] = 255;
                    } else {
                        error = pixels[index];
                        pixels[index] = 0;
                    }

                    if (col < width - 1) {
                        pixels[index + 1] += (int) (error * 0.4375D);
                    }

                    if (row < height - 1) {
                        // The lower-left share is added only when col > 1, so column 1 does not
                        // pass it on.
                        if (col > 1) {
                            pixels[index + width - 1] += (int) (error * 0.1875D);
                        }

                        pixels[index + width] += (int) (error * 0.3125D);
                        if (col < width - 1) {
                            pixels[index + width + 1] += (int) (error * 0.0625D);
                        }
                    }

                    ++index;
                }

                if (row == 140) {
                    System.out.println("");
                }

                if (row == 279) {
                    System.out.println("");
                }

                if (row == 210) {
                    System.out.println("");
                }
            }

            byte[] result = new byte[bytesPerRow * height];

            // pack dark pixels into bits, most significant bit first
            for (int row = 0; row < height; ++row) {
                int outIndex = row * bytesPerRow;
                int value = 0;
                int index = row * width;

                // After dithering every pixel is 0 or 255, so <= 128 marks black as a set bit at
                // 128 >> (col % 8). A byte is stored after its eighth pixel or at the row end.
                // With a width of 10, columns 8 and 9 give 0xC0 in the second byte.
                for (int col = 0; col < width; ) {
                    int bit = col % 8;
                    if (pixels[index] <= 128) {
                        value = 128 >> bit | value;
                    }

                    ++index;
                    ++col;
                    if (bit == 7 || col == width) {
                        result[outIndex] = (byte) value;
                        ++outIndex;
                        if (outIndex == 14000) {
                            System.out.println("");
                        }

                        if (outIndex == 28000) {
                            System.out.println("");
                        }

                        if (outIndex == 21000) {
                            System.out.println("");
                        }

                        value = 0;
                    }
                }
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies byte columns LBlank to RBlank of each line, so width = RBlank - LBlank + 1 bytes.
     * Lines are split into blocks of up to 2300, each with an 8-byte header holding ScaleMode, the
     * width and the line count. For example, 5000 lines give blocks of 2300, 2300 and 400 and an
     * array of width * 5000 + 24 bytes.
     */
    private byte[] TrimBitmapBlank(List<byte[]> lines) {
        try {
            int width = this.RBlank - this.LBlank + 1;
            int lineCount = lines.size();
            int blockCount;
            if (lineCount % 2300 > 0) {
                blockCount = lineCount / 2300 + 1;
            } else {
                blockCount = lineCount / 2300;
            }

            byte[] result = new byte[width * lineCount + blockCount * 8];
            int start = 0;

            // one GS v 0 header per block of up to 2300 lines
            for (int block = 0; start < lineCount; ++block) {
                int next = start + 2300;
                int count;
                if (next < lineCount) {
                    count = 2300;
                } else {
                    count = lineCount - start;
                }

                // Every block before the last is full, so each block starts at a fixed stride of
                // 2300 * width + 8 bytes.
                int offset = block * (2300 * width + 8);
                result[offset] = 29;
                result[offset + 1] = 118;
                result[offset + 2] = 48;
                result[offset + 3] = this.ScaleMode;
                result[offset + 4] = (byte) (width % 256);
                result[offset + 5] = (byte) (width / 256);
                result[offset + 6] = (byte) (count % 256);
                result[offset + 7] = (byte) (count / 256);

                for (int i = 0; i < count; ++i) {
                    System.arraycopy(lines.get(start + i), this.LBlank, result, offset + 8 + i * width, width);
                }

                start = next;
            }

            // The bounds are reset so that the next block gathers its own.
            this.LBlank = 0;
            this.RBlank = 0;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns only the packed rows, with no command header. It also sets BitmapWidth and
     * PrintDataHeight, which the command builders need. The result is null if the chosen converter
     * fails.
     */
    public byte[] PrintDataFormat(Bitmap bitmap) {
        byte[] data;
        try {
            if (this.HalftoneMode > 0) {
                data = this.GetImageDataRasterMono(bitmap);
            } else {
                data = this.CreatePrintBitmpaData(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            data = null;
        }

        return data;
    }

    /**
     * Concatenates the arrays in list order in two passes, first summing the lengths to size the
     * result and then copying. An empty list gives a zero-length array, and a null element throws
     * when its length is read.
     */
    public byte[] sysCopy(List<byte[]> list) {
        int totalLength = 0;
        Iterator<byte[]> lengthIterator = list.iterator();

        while (lengthIterator.hasNext()) {
            byte[] part = lengthIterator.next();
            totalLength += part.length;
        }

        byte[] result = new byte[totalLength];
        int position = 0;
        Iterator<byte[]> copyIterator = list.iterator();

        while (copyIterator.hasNext()) {
            byte[] part = copyIterator.next();
            System.arraycopy(part, 0, result, position, part.length);
            position += part.length;
        }

        return result;
    }
}
