/*
 * Connects to a weighing scale over a Bluetooth RFCOMM socket and streams its readings to a
 * Handler. connect starts a ConnectThread that opens a socket to the device whose address is
 * machineCode. The thread then repeatedly calls the parser chosen by scalesType; each parser may
 * write a request, reads into a shared buffer and turns the text into a float. Every weight and
 * every status, such as CONNECT_FAIL, READ_ERROR or NO_SELECT_SCALE_MODEL, is posted to
 * blueHandler under UPDATE_BLUE_DATA as a String. cancelConnect stops the loop through the
 * thread's enRead flag and closes the socket, and mBTSocket and isConnect are shared between the
 * caller's thread and the worker.
 */
package cn.jaldavo.sxz.core.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BlueWeightEngine {

    /**
     * Set true by ConnectThread once the socket connects, and false on connect failure or in
     * cancelConnect; because it is public it can also be read directly instead of through
     * getIsConnect.
     */
    public Boolean isConnect = false;
    /**
     * Selects the parser run uses, compared with exact, case-sensitive equals against the type
     * constants below; an unlisted value ends the loop with NO_SELECT_SCALE_MODEL, while null ends
     * it through the caught exception without any message.
     */
    public String scalesType;
    private BluetoothAdapter mBTAdapter;
    /**
     * Written by ConnectThread.run and connectBearing and cleared by cancelConnect, so it refers
     * to whichever socket was created last.
     */
    public BluetoothSocket mBTSocket;
    private BluetoothDevice mBTDevice;
    private Handler blueHandler;
    /**
     * Passed to getRemoteDevice, so it must be a Bluetooth hardware address string; an invalid one
     * makes run throw and report CONNECT_FAIL.
     */
    private String machineCode;
    /**
     * Message code for every post to blueHandler; obj is always a String, either a formatted
     * weight or one of the three status constants that follow, so the receiver tells them apart by
     * value.
     */
    public final static int UPDATE_BLUE_DATA = 0xfe;
    public static final String NO_SELECT_SCALE_MODEL = "no_select_Scale Model";
    public static final String CONNECT_FAIL = "connect_fail";
    public static final String READ_ERROR = "read_error";
    public static final String K3190A12_type = "K3190A12";
    public static final String K9190A1_add_type = "K9190A1+";
    public static final String K3190A1_type = "K3190A1";
    public static final String K3190A7_type = "K3190A7";
    public static final String K3190AX_type = "K3190AX+";
    public static final String TDI200A1_type = "TDI200A1";
    public static final String TDI300_type = "TDI300";
    /**
     * Also the delimiter getEqualTypeWeight splits on.
     */
    public static final String equal_type = "==";
    /**
     * Mapped in run to the same parser as K3190A7_type.
     */
    public static final String sh_qh_company = "上海权衡公司";

    public BlueWeightEngine(Handler blueHandler,String machineCode,String scalesType){
        this.blueHandler=blueHandler;
        this.machineCode=machineCode;
        this.scalesType=scalesType;
        // The default adapter is fetched once here; on a device without Bluetooth it is null, and
        // calls on mBTAdapter would then throw.
        this.mBTAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Checked by run on every loop pass; turning Bluetooth off ends the read thread without
     * posting a message.
     */
    public boolean bluetoothIsEnabled(){
        if(mBTAdapter.isEnabled()){
            return true;
        }else {
            return false;
        }
    }

    public void cancelConnect() {
        // Locks the engine, the same monitor connect uses, so starting and cancelling a thread
        // cannot interleave.
        synchronized (BlueWeightEngine.this){
            try {
                Log.i("BlueWeightEngine", "ConnectThread cancelConnect start");
                if(connectThread !=null){
                    // Clearing enRead makes both the run loop and the current parser's while loop
                    // exit at their next check.
                    connectThread.setEnRead(false);
                }
                if(mBTSocket!=null&&mBTSocket.getInputStream()!=null){// 先关闭输入流，再关闭socket
                    mBTSocket.getInputStream().close();
                }
                if ((mBTSocket != null)) {
                    Log.i("BlueWeightEngine", "ConnectThread mBTSocket.close();");
                    // Closing the socket also aborts a read the worker is blocked in; the parser
                    // catches that, posts READ_ERROR and returns, and the run loop then sees
                    // enRead false.
                    mBTSocket.close();
                    mBTSocket = null;
                }
                System.gc();
                setIsConnect(false);
                Log.i("BlueWeightEngine", "ConnectThread end;");
            } catch (IOException e) {
                Log.i("JBlueCancleConnect IO", e.getMessage());
                e.printStackTrace();
            }
        }
    }

    private ConnectThread connectThread;
    public void connect() {
        synchronized (BlueWeightEngine.this){
            // Each call creates a new thread and overwrites connectThread, so cancelConnect only
            // reaches the thread started last.
            connectThread = new ConnectThread();
            connectThread.start();
        }
    }

    /**
     * Connects synchronously on the caller's thread using mBTDevice, which only ConnectThread.run
     * assigns; it replaces mBTSocket and returns null when creating or connecting the socket
     * throws IOException.
     */
    public BluetoothSocket connectBearing(){
        try {
            mBTAdapter = BluetoothAdapter.getDefaultAdapter();
            mBTSocket = mBTDevice.createRfcommSocketToServiceRecord(UUID
                    .fromString("00001101-0000-1000-8000-00805F9B34FB"));
            mBTSocket.connect();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return mBTSocket;
    }

    public Boolean getIsConnect() {
        return isConnect;
    }
    public void setIsConnect(Boolean isConnect) {
        this.isConnect = isConnect;
    }
    /**
     * Copies the adapter's bonded set into a new list; a null or empty set yields an empty list,
     * never null.
     */
    public List<BluetoothDevice> getBondedDevice() {
        Set<BluetoothDevice> devices = null;
        List<BluetoothDevice> bluetoothDevices = new ArrayList<BluetoothDevice>();
        devices = mBTAdapter.getBondedDevices();
        if (devices == null || devices.size() <= 0) {
            return bluetoothDevices;
        }
        for (BluetoothDevice bluetoothDevice : devices) {
            bluetoothDevices.add(bluetoothDevice);
        }
        return bluetoothDevices;
    }
    /**
     * Linear scan comparing addresses with case-sensitive equals; returns false when nothing is
     * bonded.
     */
    public boolean isBonded(String bluetoothDeviceAddress) {
        boolean isBonded = true;
        List<BluetoothDevice> bluetoothDevices = getBondedDevice();
        isBonded = false;
        for (BluetoothDevice bluetoothDevice : bluetoothDevices) {
            if (bluetoothDevice.getAddress().equals(bluetoothDeviceAddress)) {
                isBonded = true;
                break;
            }
        }
        return isBonded;
    }

    /**
     * Worker that owns the connect-and-poll sequence; rece, offset, len and retData are shared by
     * all parser methods, and each parser resets them on entry, which works because only run calls
     * them, one at a time.
     */
    class ConnectThread extends Thread {
        /**
         * Polled by run and by each parser loop; setEnRead(false), from cancelConnect or from an
         * unknown scalesType, stops both.
         */
        private boolean enRead = true;
        /**
         * -100 is the "no reading" sentinel; run only posts values other than it.
         */
        private float retData = -100f;
        /**
         * Reads stop one byte short of the end via MAX, and each parser gives up once more than 20
         * bytes have accumulated.
         */
        byte rece[] = new byte[7 * 1024];
        int MAX = rece.length - 1;
        int offset = 0, len = 0;
        /**
         * Written whole before every read in getK3190A1TypeWeight.
         */
        private byte[] commandFrame = new byte[] {0x41, 0x54, 0x56, 0x31, 0x51, 0x30, 0x0D,0x02,0x41,0x44,0x00,0x05,0x03};
        /**
         * Written whole before every read in getK3190A1AndTypeWeight.
         */
        private byte[] requestFrame = new byte[] {0x02, 'A', 'D', '0', '5', 0x03};

        /**
         * Truncates rather than rounds the float's text to at most two decimals: 12.345f gives
         * "12.345", split into "12" and "345", cut to "12.34"; 0 gives "0.0", whose one-digit
         * fraction is kept. Any exception yields "0.0".
         */
        private String dealWeight(float weight){
            try {
                String weightStr = String.valueOf(weight);
                String[] w = weightStr.split("\\.");
                if (w.length > 1) {
                    // 大于1位小数的直接抹零
                    if (w[1].length() >= 3) {
                        w[1] = w[1].substring(0, 2);
                    }
                    weightStr = w[0] + "." + w[1];
                }
                return weightStr;
            }catch (Exception e){
                e.printStackTrace();
                return "0.0";
            }
        }

        /**
         * Passive parser: it sends nothing and waits 70 ms, then accumulates reads and splits on
         * "==". For "==051.00==" the split gives "" and "051.00", which reversed is "00.150", so
         * 0.15 is returned.
         */
        private float getEqualTypeWeight(BluetoothSocket bluetoothSocket) {
            retData = -100f;
            offset = 0;
            len = 0;
            String[] avals;
            try {
                Thread.sleep(70);

                while (enRead) {

                    len = bluetoothSocket.getInputStream().read(rece, offset,
                            MAX - offset);

                    offset += len;

                    // Decodes everything received so far on each pass, so a value split across two
                    // reads is reassembled.
                    if (offset > 0) {
                        String rdata = new String(rece, 0, offset, "utf-8");

                        // 数据按"=="分隔，数值为倒序
                        avals = rdata.split("==");
                        // Text without "==" yields fewer than two fields and ends the call at once
                        // with -100; a short second field falls back to the first, and if both are
                        // five characters or less the loop reads more.
                        if (avals.length >= 2) {
                            if (avals[1].length() > 5) {
                                retData = Float.valueOf(new StringBuffer(avals[1]).reverse().toString());
                                break;
                            } else {
                                if (avals[0].length() > 5) {
                                    retData = Float.valueOf(new StringBuffer(avals[0]).reverse().toString());
                                    break;
                                }
                            }
                        }else{
                            break;
                        }
                    }
                    // Stops on a parsed value, at end of stream (len is -1), or once more than 20
                    // bytes are buffered without a usable field.
                    if (retData != -100f || len < 0) {
                        break;
                    }
                    if (offset > 20) {
                        break;
                    }
                }
            } catch (Exception e) {
                // Any failure, including an unparsable number in Float.valueOf or the socket
                // closing, posts READ_ERROR and returns whatever retData holds, usually -100.
                blueHandler.obtainMessage(UPDATE_BLUE_DATA, READ_ERROR)
                        .sendToTarget();
                e.printStackTrace();
            }

            return retData ;

        }

        /**
         * Polling version of the passive parsers: writes the single byte 'R' before each read and
         * splits on one "=", reversing a field longer than five characters the same way.
         */
        private float getK3190A12TypeWeight(BluetoothSocket bluetoothSocket) {
            retData = -100f;
            offset = 0;
            len = 0;
            String[] avals;
            try {
                Thread.sleep(70);
                while (enRead) {
                    bluetoothSocket.getOutputStream().write('R');
                    bluetoothSocket.getOutputStream().flush();
                    len = bluetoothSocket.getInputStream().read(rece, offset,
                            MAX - offset);
                    offset += len;
                    if (offset > 0) {
                        String rdata = new String(rece, 0, offset, "utf-8");
                        avals = rdata.split("=");
                        if (avals.length >= 2) {
                            if (avals[1].length() > 5) {
                                retData = Float.valueOf(new StringBuffer(avals[1]).reverse().toString());
                                break;
                            } else {
                                if (avals[0].length() > 5) {
                                    retData = Float.valueOf(new StringBuffer(avals[0]).reverse().toString());
                                    break;
                                }
                            }
                        }else{
                            break;
                        }
                    }
                    // No retData check is needed here because every successful parse breaks out
                    // directly.
                    if (len < 0) {
                        break;
                    }
                    if (offset > 20) {
                        break;
                    }
                }
            } catch (Exception e) {
                blueHandler.obtainMessage(UPDATE_BLUE_DATA, READ_ERROR).sendToTarget();
                e.printStackTrace();
            }
            return retData ;

        }

        /**
         * Sends requestFrame before each read and looks for the "AD+" marker, with the plus
         * escaped for the regex. The six characters after it are digits and the seventh is the
         * decimal count: "AD+0123452" gives 012345 / 10^2 = 123.45.
         */
        private float getK3190A1AndTypeWeight(BluetoothSocket bluetoothSocket) {

            retData = -100f;
            offset = 0;
            len = 0;
            String[] avals;
            try {
                Thread.sleep(70);
                while (enRead) {
                    bluetoothSocket.getOutputStream().write(requestFrame);
                    bluetoothSocket.getOutputStream().flush();

                    len = bluetoothSocket.getInputStream().read(rece, offset,
                            MAX - offset);

                    offset += len;

                    if (offset > 0) {
                        String strRece = new String(rece, 0, offset, "utf-8");

                        avals = strRece.split("AD\\+");// 判断报文帧的标识
                        if (avals.length >= 2) {// 确保能截取到关键数组

                            // A parse does not end the loop; it keeps sending and reading until
                            // end of stream, more than 20 buffered bytes or enRead turning false,
                            // so the latest full decode is returned.
                            if (avals[1].length() > 6) {
                                String dotString = avals[1].substring(6, 7);// 第6位为小数位数
                                // Character.digit returns -1 for a non-digit, which mypow treats
                                // like zero, leaving the six digits undivided.
                                int dotInt = Character.digit(
                                        dotString.charAt(0), 10);
                                retData = Float.valueOf((avals[1]
                                        .substring(0, 6))) / mypow(10, dotInt);
                            }

                        } else {
                            break;
                        }
                    }
                    if (len < 0) {
                        break;
                    }
                    if (offset > 20) {
                        break;
                    }
                }
            } catch (Exception e) {
                blueHandler.obtainMessage(UPDATE_BLUE_DATA, READ_ERROR)
                        .sendToTarget();
                e.printStackTrace();
            }
            return retData ;

        }

        /**
         * Multiplies value by itself dotInt times, so mypow(10, 3) is 1000; a zero or negative
         * count returns 1.
         */
        private float mypow(int value, int dotInt) {
            float result = 1;
            for (; dotInt > 0; dotInt--) {
                result *= value;
            }

            return result;
        }

        /**
         * 读取K3190A1/TDI系列秤的重量数据，重量保留3位小数
         */
        private float getK3190A1TypeWeight(BluetoothSocket bluetoothSocket) {

            // Waits 100 ms, sends commandFrame and splits on "AD"; in the piece after the marker
            // the first character is skipped and the next six are read as thousandths, so
            // "AD+012345" gives 12345 / 1000 = 12.345.
            retData = -100f;
            offset = 0;
            len = 0;
            String[] avals;
            try {
                Thread.sleep(100);
                while (enRead) {
                    bluetoothSocket.getOutputStream().write(commandFrame);
                    bluetoothSocket.getOutputStream().flush();

                    len = bluetoothSocket.getInputStream().read(rece, offset,
                            MAX - offset);

                    offset += len;

                    if (offset > 0) {
                        String strRece = new String(rece, 0, offset, "utf-8");

                        avals = strRece.split("AD");// 判断报文帧的标识

                        if (avals.length >= 2) {// 确保能截取到关键数组

                            // As in getK3190A1AndTypeWeight, a parse does not end the loop; the
                            // latest full decode is returned once a stop condition hits.
                            if (avals[1].length() > 6) {// 判断是否有足够长度的数据位进行截取
                                retData = Float.valueOf((avals[1].substring(1,
                                        7))) / 1000.00F;
                            }

                        } else {
                            break;
                        }
                    }
                    if (len < 0) {
                        break;
                    }
                    if (offset > 20) {
                        break;
                    }
                }
            } catch (Exception e) {
                blueHandler.obtainMessage(UPDATE_BLUE_DATA, READ_ERROR)
                        .sendToTarget();
                e.printStackTrace();
            }

            return retData ;

        }

        /**
         * Same passive flow as getEqualTypeWeight but splitting on a single "=": "=00.510=" yields
         * "00.510", reversed to "015.00", so 15.0 is returned.
         */
        private float getK3190A7TypeWeight(BluetoothSocket bluetoothSocket) {
            retData = -100f;
            offset = 0;
            len = 0;
            String[] avals;
            try {
                Thread.sleep(70);

                while (enRead) {

                    len = bluetoothSocket.getInputStream().read(rece, offset,
                            MAX - offset);

                    offset += len;

                    if (offset > 0) {
                        String rdata = new String(rece, 0, offset, "utf-8");

                        avals = rdata.split("=");
                        if (avals.length >= 2) {
                            if (avals[1].length() > 5) {
                                retData = Float.valueOf(new StringBuffer(avals[1]).reverse().toString());
                                break;
                            } else {
                                if (avals[0].length() > 5) {
                                    retData = Float.valueOf(new StringBuffer(avals[0]).reverse().toString());
                                    break;
                                }
                            }
                        }else{
                            break;
                        }
                    }

                    if (retData != -100f || len < 0) {
                        break;
                    }
                    if (offset > 20) {
                        break;
                    }
                }
            } catch (Exception e) {
                blueHandler.obtainMessage(UPDATE_BLUE_DATA, READ_ERROR)
                        .sendToTarget();
                e.printStackTrace();
            }

            return retData ;

        }

        public boolean isEnRead() {
            return enRead;
        }

        public void setEnRead(boolean enRead) {
            this.enRead = enRead;
        }

        @Override
        public void run() {
            super.run();
            float weight = -100;
            try {
                Log.i("BlueWeightEngine", "ConnectThread run");
                // Connection phase: resolve the device from machineCode, stop discovery, then
                // block in connect until the link is up or an exception is thrown.
                mBTDevice = mBTAdapter.getRemoteDevice(machineCode);
                mBTSocket = mBTDevice.createRfcommSocketToServiceRecord(UUID
                        .fromString("00001101-0000-1000-8000-00805F9B34FB"));
                // Discovery is cancelled first because an active scan slows RFCOMM connection
                // attempts.
                mBTAdapter.cancelDiscovery();
                Log.i("BlueWeightEngine", "ConnectThread connect");
                mBTSocket.connect();
                Log.i("BlueWeightEngine", "ConnectThread connected mBTSocket="+mBTSocket);
                isConnect=true;
            } catch (Exception e) {
                try {
                    isConnect=false;
                    Log.i("BlueWeightEngine", "ConnectThread Exception="+e.toString());
                    if (mBTSocket != null) {
                        mBTSocket.close();
                    }
                    // The 2 s pause delays the CONNECT_FAIL post; if close or sleep throws, the
                    // thread returns without posting anything.
                    Thread.sleep(2000);
                    blueHandler.obtainMessage(UPDATE_BLUE_DATA, CONNECT_FAIL).sendToTarget();
                    e.printStackTrace();
                    return;
                }catch (Exception e1){
                    return;
                }
            }
            try {
                setIsConnect(true);
                // Posts "0.0" once connected so the receiver has an initial reading before the
                // first poll.
                String weightStr = dealWeight(0); //获取0作为初始值
                blueHandler.obtainMessage(UPDATE_BLUE_DATA, weightStr).sendToTarget();
            }catch (Exception e){
                return;
            }
            // Poll loop: one parser call per pass followed by a 50 ms pause; an exception escaping
            // a pass ends the thread without a message.
            while (isEnRead()) {//while线程循环
                try {
                    // A disabled adapter ends the thread without posting any status.
                    if(!bluetoothIsEnabled()){
                        return;
                    }
                    // When the socket is not connected a pass only sleeps, so the loop keeps going
                    // until enRead turns false or Bluetooth is switched off.
                    if (mBTSocket != null && mBTSocket.isConnected()
                            && mBTSocket.getInputStream() != null) {
                        // Several constants share a parser: K3190AX_type and K9190A1_add_type use
                        // the "AD+" format, TDI300_type and TDI200A1_type the "AD" format, and
                        // sh_qh_company the single-"=" passive format.
                        if (scalesType
                                .equals(K3190A1_type)) {// K3190A1
                            weight = getK3190A1TypeWeight(mBTSocket);
                        } else if (scalesType
                                .equals(K3190AX_type)) {// K3190AX+
                            weight = getK3190A1AndTypeWeight(mBTSocket);
                        } else if (scalesType
                                .equals(K9190A1_add_type)) {// K9190A1+
                            weight = getK3190A1AndTypeWeight(mBTSocket);
                        } else if (scalesType
                                .equals(K3190A7_type)) {// K3190A7
                            weight = getK3190A7TypeWeight(mBTSocket);
                        } else if (scalesType
                                .equals(equal_type)) {// "=="
                            weight = getEqualTypeWeight(mBTSocket);
                        } else if(scalesType
                                .equals(K3190A12_type)) {// K3190A12
                            weight = getK3190A12TypeWeight(mBTSocket);
                        }else if(scalesType
                                .equals(TDI300_type)) {// TDI300
                            weight = getK3190A1TypeWeight(mBTSocket);
                        }else if(scalesType
                                .equals(TDI200A1_type)) {// TDI200A1
                            weight = getK3190A1TypeWeight(mBTSocket);
                        } else if(scalesType
                                .equals(sh_qh_company)) {
                            weight = getK3190A7TypeWeight(mBTSocket);
                        } else {
                            // Goes through the outer connectThread field, which is this thread
                            // unless connect has been called again since.
                            connectThread.setEnRead(false);
                            blueHandler.obtainMessage(UPDATE_BLUE_DATA, NO_SELECT_SCALE_MODEL).sendToTarget();
                            break;
                        }
                        // -100 means the parser found nothing, so nothing is posted; any other
                        // value is truncated by dealWeight before posting.
                        if (weight != -100) {
                            String weightStr = dealWeight(weight);
                            blueHandler.obtainMessage(UPDATE_BLUE_DATA, weightStr).sendToTarget();
                        }
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }catch (Exception e){
                    break;
                }
            }
        }
    }

}
