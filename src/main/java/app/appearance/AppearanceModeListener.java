package app.appearance;

/**
 * Callback used to notify when the appearance mode is changed.
 *
 * <p>The listener is called when an item from the appearance list is selected.
 */
public interface AppearanceModeListener {

  /**
   * Called when {@code mode} is selected.
   */
  void onModeSelected(final int mode);
}
