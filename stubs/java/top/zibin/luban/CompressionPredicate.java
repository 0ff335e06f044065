// Stand-in for Luban (top.zibin:Luban), not served by any registry: which paths get compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    /** True when the file at path is to be compressed; false hands the source back unchanged. */
    boolean apply(String path);
}
