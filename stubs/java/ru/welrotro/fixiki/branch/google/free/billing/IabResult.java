/*
 * Only code in the billing package can build these, since the constructor is package-private.
 */
package ru.welrotro.fixiki.branch.google.free.billing;

/**
 * Part of the billing stand-in (see IabHelper): the store's answer, 0 for success.
 */
public class IabResult {

    private final int response;
    private final String message;

    IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
