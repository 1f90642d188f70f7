/*
 * One scan hit. It is Serializable so FileList can store the list in saved state.
 */
package jaltatia.exeremover;

public final class FileItem implements java.io.Serializable
{
    String name;
    String path;
    boolean checked;

    public FileItem(String name, String path)
    {
        this.name = name;
        this.path = path;
    }
}
