#!/usr/bin/env bash
# The Android steps of the Maven build that no Maven plugin does: unpack the AARs onto the class path,
# compile the manifest and resources with Debian's aapt into R classes and the resource package that
# Robolectric loads, and write BuildConfig as an Android build would.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
GEN=$T/generated-sources/aapt
mkdir -p $T/aar $T/classes $T/test-classes $GEN/com/zalderix/carbon_android
res=()
pkgs=com.zalderix.common
for aar in $(tr ':' '\n' < $T/deps.txt | grep '\.aar$'); do
  d=$T/aar/$(basename "$aar" .aar)
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  out=$T/classes
  case "$aar" in */androidx/test/*) out=$T/test-classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
  if [ -d "$d/res" ]; then
    # aapt 10 reads neither <id name/> nor a format given again for an android: attribute
    sed -i -E -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[a-z|]+" name="(android:[^"]+)"/>#<attr name="\1"/>#g' "$d"/res/values*/*.xml 2>/dev/null || true
    res+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$pkgs" -J $GEN -F $T/resources.ap_
cat > $GEN/com/zalderix/carbon_android/BuildConfig.java <<'JAVA'
package com.zalderix.carbon_android;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
JAVA
