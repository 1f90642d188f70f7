package jaltatia.exeremover;

public final class FileItem implements java.io.Serializable
{
    String name;
    String path;
    boolean checked;

    /**
     * checked starts false. Rows and the delete listeners read it.
     */
    public FileItem(String s, String s1)
    {
        name = "";
        path = "";
        checked = false;
        name = s;
        path = s1;
        checked = false;
    }
}
