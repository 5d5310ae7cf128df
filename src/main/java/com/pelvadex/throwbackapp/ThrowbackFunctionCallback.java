/*
 * Gives Parse cloud-function callbacks the Cordova activity, so they can reach its UI thread and
 * reload pages.
 */
package com.pelvadex.throwbackapp;

import com.parse.FunctionCallback;

import org.apache.cordova.CordovaActivity;

public abstract class ThrowbackFunctionCallback<T> extends FunctionCallback<T> {
    CordovaActivity cordovaActivity;

    public ThrowbackFunctionCallback(CordovaActivity cordovaActivity) {
        this.cordovaActivity = cordovaActivity;
    }
}
