package cloud.priravo.sdk.internal.interfaces;

/**
 * Interface for Platform specific information
 */
public interface PlatformIdentifier
{
    /**
     * User agent value for this platform; each platform supplies its own.
     */
    public String getSafeUserAgent();
}
