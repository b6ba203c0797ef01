// Stand-in for the SmartFoxServer 2X client API's SFSUserVariable: a named value of a user.
package sfs2x.client.entities.variables;

public class SFSUserVariable implements UserVariable {
	private final String name;
	private final Object value;

	public SFSUserVariable(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public boolean isNull() {
		return value == null;
	}

	public Integer getIntValue() {
		return (Integer) value;
	}

	public String getStringValue() {
		return (String) value;
	}
}
