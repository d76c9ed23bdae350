#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that Maven copied (their classes go to target/classes,
# the test AARs' to target/test-classes), links the resources with Debian's aapt (R classes and the resource
# package) and writes the config from which Robolectric reads that package and the manifest.
set -euo pipefail
cd "$(dirname "$0")"
T=target
APP_PACKAGE=com.daldatra.dldl_01.xyoffical.m014
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

# unzip exits 11 when the -x pattern matches nothing
unz() { unzip -qqo "$@" >/dev/null || [ $? -eq 11 ]; }

unpack() { # aar, classes dir
  local d=$T/aar/$(basename "$1" .aar)
  unz "$1" -d "$d"
  [ ! -f "$d/classes.jar" ] || unz "$d/classes.jar" -x 'META-INF/*' -d "$2"
  for j in "$d"/libs/*.jar; do [ ! -f "$j" ] || unz "$j" -x 'META-INF/*' -d "$2"; done
}

res=() pkgs=()
for aar in $T/aar-files/*.aar; do
  unpack "$aar" $T/classes
  d=$T/aar/$(basename "$aar" .aar)
  if [ -d "$d/res" ]; then
    # aapt v1 cannot read some of what newer build tools write: drop resources for API 30+, and rewrite bare
    # <id/> items, android: attrs with a format, percent dimens and @id/ references into forms it accepts
    rm -rf "$d"/res/*-v3[0-9]*
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
      -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item type="dimen" format="fraction" name="\1">\2</item>|g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # androidx.cardview.R is committed with its own values
  if [ "$pkg" != androidx.cardview ] && { [ -d "$d/res" ] || [ -s "$d/R.txt" ]; }; then pkgs+=("$pkg"); fi
done
for aar in $T/aar-test-files/*.aar; do unpack "$aar" $T/test-classes; done

# The app's res comes first: the leftmost directory wins
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $T/generated-sources/r -F $T/app.ap_

# Sources for the Kotlin compiler; the other versions' classes stay out of the build (README, pom.xml)
find "$PWD/src/main/java" \( -name '*.kt' -o -name '*.java' \) \
  | grep -v -e '/m014/MyApplication.kt$' -e '/m014/MyApplicationLike.kt$' -e '/m014/SecondCheckLoginDialog.java$' \
  > $T/kotlin-sources.txt

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP_PACKAGE
EOF
