// Stand-in for Luban OnRenameListener: names the compressed file (within the target directory).
package top.zibin.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
