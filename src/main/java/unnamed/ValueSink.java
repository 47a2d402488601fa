package unnamed;

public interface ValueSink {
	/**
	 * Receives a value together with its content, composer and flags.
	 */
	void consume(Object value, pq content, ms composer, int flags);

	void reset(Object value);
}
