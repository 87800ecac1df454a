/*
 * Empty base class that lets each response bean inherit from the heaven7 adapter's BaseSelector.
 */
package com.zalderix.carbon_android.home.bean;

import com.heaven7.adapter.BaseSelector;

public class ResBase extends BaseSelector {
}
