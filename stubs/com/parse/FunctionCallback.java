// Stand-in for the Parse Android SDK.
package com.parse;

public abstract class FunctionCallback<T> {
	public abstract void done(T result, ParseException e);
}
