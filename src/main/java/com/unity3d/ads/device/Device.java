/*
 * Reports on the device's packages through the PackageManager of the application context held by
 * ClientProperties. Both methods give empty or false answers while no context is set.
 * getInstalledPackages builds one map per installed package, with the name plain or hashed and
 * with optional time and installer keys. isAppInstalled asks for one package by name and accepts
 * it only when the returned name matches.
 */
package com.unity3d.ads.device;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.unity3d.ads.log.DeviceLog;
import com.unity3d.ads.misc.Utilities;
import com.unity3d.ads.properties.ClientProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Device {

  /**
   * getInstalledPackages
   * 获取安装包
   * param true:包名已SHA256加密, 需要特殊处理
   */
  public static List getInstalledPackages(boolean encrypted) {
    // Each entry maps "name" to the package name, or to its SHA-256 when encrypted. The "time" and
    // "installer" keys are optional. The list is empty without an application context.
    ArrayList packages = new ArrayList();
    // The context is read again on every call, so results change once ClientProperties receives a
    // context.
    if (ClientProperties.getApplicationContext() != null) {
      PackageManager pm = ClientProperties.getApplicationContext().getPackageManager();
      Log.e("dbg","getInstalledPackages_PackageManager === "+ pm);
      // Flags of 0 request no extra package details.
      for (PackageInfo packageinfo : pm.getInstalledPackages(0)) {
        Log.e("dbg","getInstalledPackages_getInstalledPackages === "+ packageinfo);
        // A raw map whose values mix String names and Long times, so callers compare entries by
        // map equality.
        HashMap packageCombination = new HashMap();

        if (encrypted) {
          // A name's hash is the same on every call, so a hashed entry can still be matched by
          // hashing a known package name.
          packageCombination.put("name", Utilities.Sha256(packageinfo.packageName));
        } else {
          packageCombination.put("name", packageinfo.packageName);
        }

        // A firstInstallTime of zero or less is left out.
        if (packageinfo.firstInstallTime > 0) {
          // Stored as a boxed Long, so an expected entry must use 1234L rather than 1234 to be
          // equal.
          packageCombination.put("time", packageinfo.firstInstallTime);
        }

        // The installer is left out when none or an empty name is reported.
        String installerName = pm.getInstallerPackageName(packageinfo.packageName);
        if (installerName != null && !installerName.isEmpty()) {
          packageCombination.put("installer", installerName);
        }

        packages.add(packageCombination);
      }

    }
    return packages;
  }

  /**
   * isAppInstalled
   * 判断程序是否安装
   * param packagename
   */
  public static boolean isAppInstalled(String packagename) {
    boolean returnValue = false;
    // Without an application context the result is always false.
    if (ClientProperties.getApplicationContext() != null) {
      PackageManager pm = ClientProperties.getApplicationContext().getPackageManager();
      Log.e("dbg","PackageManager === "+pm);
      PackageInfo packageInfo;

      // An unknown package throws NameNotFoundException. It is logged and treated as not
      // installed.
      try {
        // Flags of 0 are enough because only packageName is read from the result.
        packageInfo = pm.getPackageInfo(packagename, 0);
        Log.e("dbg","packageinfo === "+packageInfo);
      } catch (PackageManager.NameNotFoundException e) {
        packageInfo = null;
        DeviceLog.exception("Couldn't find package: " + packagename, e);
      }

      if (packageInfo == null) {
        return returnValue;
      }

      if (packageInfo.packageName == null) {
        return returnValue;
      }

      // Only an exact, case-sensitive match counts as installed.
      if (packagename.equals(packageInfo.packageName)) {
        returnValue = true;
      }
    }

    return returnValue;
  }
}
