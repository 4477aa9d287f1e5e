// Stand-in for TopOn's app download listener (not served here): never called, no ad is ever shown.
package com.anythink.core.api;

public interface ATAppDownloadListener {
}
