// Stand-in for Luban (top.zibin.luban) CompressionPredicate: true compresses the path, false
// hands the file back unchanged.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
