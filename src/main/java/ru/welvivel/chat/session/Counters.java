package ru.welvivel.chat.session;

/**
 * Created only inside this package; the increments are plain int updates with no synchronization.
 */
public class Counters {
	int joinCount;
	int leaveCount;

	Counters() {
	}

	public int getJoinCount() {
		return joinCount;
	}

	public void setJoinCount(int value) {
		joinCount = value;
	}

	public int getLeaveCount() {
		return leaveCount;
	}

	public void setLeaveCount(int value) {
		leaveCount = value;
	}

	public void incrementLeaveCount() {
		leaveCount++;
	}

	public void incrementJoinCount() {
		joinCount++;
	}

}
