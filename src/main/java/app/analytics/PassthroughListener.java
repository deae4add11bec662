/*
 * Stateless bus Subscriber shared through INSTANCE; handle throws on every message it receives.
 */
package app.analytics;

import bus.Message;
import bus.Subscriber;

public final class PassthroughListener implements Subscriber {
	public static final PassthroughListener INSTANCE = new PassthroughListener();

	@Override
	public final void handle(Message message) {
		throw null;
	}
}
