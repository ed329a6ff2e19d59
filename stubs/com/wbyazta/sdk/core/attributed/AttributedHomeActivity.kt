// Stand-in for the Juhe ad SDK's home screen for attributed users (com.wbyazta.sdk.core.attributed); the stand-in never opens it.
package com.wbyazta.sdk.core.attributed

import android.app.Activity

class AttributedHomeActivity : Activity()
