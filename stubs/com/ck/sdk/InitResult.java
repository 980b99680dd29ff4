// Stand-in for the channel SDK's init outcome.
package com.ck.sdk;

public class InitResult {
}
