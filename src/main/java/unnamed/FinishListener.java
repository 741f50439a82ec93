/*
 * Single-method callback with no arguments or result.
 */
package unnamed;

/**
 * Told when the thing it watches has finished.
 */
public interface FinishListener {
	void onFinish();
}
