// Stand-in for TopOn's ad source status listener (not served here): never called, no ad source runs.
package com.anythink.core.api;

public interface ATAdSourceStatusListener {
}
