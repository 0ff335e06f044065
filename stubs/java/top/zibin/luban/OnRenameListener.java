// Stand-in for Luban (top.zibin:Luban), not served by any registry: names the compressed file.
package top.zibin.luban;

public interface OnRenameListener {
    /** The name (not path) of the compressed file inside the target directory. */
    String rename(String filePath);
}
