package app.emoji;

/** Something installed that can be taken down again. */
public interface Disposable {
    void uninstall();
}
