// Stand-in for the SmartFoxServer 2X client API's UserVariable.
package sfs2x.client.entities.variables;

public interface UserVariable {
	String getName();

	Object getValue();

	boolean isNull();

	Integer getIntValue();

	String getStringValue();
}
