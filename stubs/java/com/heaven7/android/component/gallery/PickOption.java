// Replacement for heaven7's android component library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.component.gallery;

/** Options of an image pick. */
public class PickOption {
    private final int maxCount;

    public PickOption(Builder builder) {
        this.maxCount = builder.maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public static class Builder {
        int maxCount = 1;

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
