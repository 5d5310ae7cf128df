// Stand-in for the Parse Android SDK.
package com.parse;

public abstract class GetCallback<T extends ParseObject> {
	public abstract void done(T object, ParseException e);
}
