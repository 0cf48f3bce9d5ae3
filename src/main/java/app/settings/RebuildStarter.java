/*
 * The component the rebuild dialog base casts to; startRebuild is called once on first attach.
 */
package app.settings;

public interface RebuildStarter {
    void startRebuild();
}
