/*
 * Holds two mutable tallies, sent and accepted. Both start at zero and change through setters or
 * increments, with no bounds check or synchronization.
 */
package ru.welvivel.chat.session;

public class Counters {
	int sentCount;
	int acceptedCount;

	Counters() {
	}

	public int getSentCount() {
		return sentCount;
	}

	public void setSentCount(int value) {
		sentCount = value;
	}

	public int getAcceptedCount() {
		return acceptedCount;
	}

	public void setAcceptedCount(int value) {
		acceptedCount = value;
	}

	public void incrementAccepted() {
		acceptedCount++;
	}

	public void incrementSent() {
		sentCount++;
	}

}
