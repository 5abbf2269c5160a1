// Stand-in for the XXPermissions library (com.hjq.permissions): hooks around a permission request.
// The app passes an empty one, and this stand-in calls no hook.
package com.hjq.permissions;

public interface IPermissionInterceptor {
}
