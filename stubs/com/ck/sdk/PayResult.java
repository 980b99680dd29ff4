// Stand-in for the channel SDK's pay outcome.
package com.ck.sdk;

public class PayResult {
}
