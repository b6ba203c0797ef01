package ru.welvivel.chat.session;

/**
 * Created only inside this package; the increments are plain int updates with no synchronization.
 */
public class Counters {
	int joinCount;
	int leaveCount;

	Counters() {
	}

	public int getSentCount() {
		return joinCount;
	}

	public void setSentCount(int value) {
		joinCount = value;
	}

	public int getAcceptedCount() {
		return leaveCount;
	}

	public void setAcceptedCount(int value) {
		leaveCount = value;
	}

	public void incrementAccepted() {
		leaveCount++;
	}

	public void incrementSent() {
		joinCount++;
	}

}
