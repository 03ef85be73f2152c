/*
 * Declares an empty public class with no members or behavior.
 */
package cloud.priravo.sdk.logging

public class NetworkLogger
