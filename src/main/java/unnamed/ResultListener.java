/*
 * Single-method callback that receives an integer result code.
 */
package unnamed;

/**
 * Told the result code of the thing it watches.
 */
public interface ResultListener {
	void onResult(int result);
}
