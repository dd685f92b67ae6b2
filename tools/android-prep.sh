#!/usr/bin/env bash
# Build step run by Maven (generate-sources): copies the app's sources that are in the build
# (tools/build-files.txt) to target/app-src, unpacks the AARs that Maven copied to target/aars
# onto the class paths, runs Debian's aapt over the app's res and the AARs' res to make R and
# target/resources.ap_, and writes Robolectric's test_config.properties.
set -euo pipefail
T=target
rm -rf "$T/app-src" "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/app-src" "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

grep -v '^\s*\(#\|$\)' tools/build-files.txt | while read -r f; do
  mkdir -p "$T/app-src/$(dirname "$f")"; cp "src/main/java/$f" "$T/app-src/$f"
done

res_args=(); pkgs=()
unpack() { # $1 aar, $2 classes dir
  local name; name=$(basename "$1" .aar); local d="$T/aar/$name"
  [ -d "$d" ] && return 0
  mkdir -p "$d"; unzip -q -o "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2" -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*'; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 does not know the short <id name="x"/> form
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
for a in "$T"/aars/main/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aars/test/*.aar; do unpack "$a" "$T/test-classes"; done

# framework-res of Debian is API 29: declare android:lStar (API 31) in a tiny second framework package
L="$T/lstar"; mkdir -p "$L/res/values"
cat > "$L/AndroidManifest.xml" <<'X'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
X
cat > "$L/res/values/attrs.xml" <<'X'
<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>
X
aapt package -f -x -M "$L/AndroidManifest.xml" -S "$L/res" -I /usr/share/android-framework-res/framework-res.apk -F "$L/lstar.apk"

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -I "$L/lstar.apk" \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<X
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.calnorel.brilevan
X
