// Stand-in for the SmartFoxServer 2X client API's SetUserVariablesRequest: what it sends to the stand-in server.
package sfs2x.client.requests;

import java.util.HashMap;
import java.util.List;

import sfs2x.client.entities.variables.UserVariable;

public class SetUserVariablesRequest extends BaseRequest {
	public SetUserVariablesRequest(List<? extends UserVariable> variables) {
		super("vars");
		HashMap<String, Object> values = new HashMap<String, Object>();
		for (UserVariable variable : variables) {
			values.put(variable.getName(), variable.getValue());
		}
		data.put("vars", values);
	}
}
