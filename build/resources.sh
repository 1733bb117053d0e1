#!/usr/bin/env bash
# Compiles the app's and the AARs' Android resources with Debian's aapt (v1) and puts each AAR's classes
# into the class output. Called by the Maven build (generate-sources): resources.sh <basedir> <target>
set -euo pipefail
base=$1; target=$2
aars=$target/aars; res=$target/aar-res; gen=$target/generated-sources/r
rm -rf "$res" "$gen"; mkdir -p "$res" "$gen" "$target/classes"
# R is written for the app's own packages; the four libraries whose R.java the sources hold get none
packages=com.brivitro.attendance.base:com.brivitro.attendance.component.home:com.brivitro.attendance.component.update
sources=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir=$aars/$name
  rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && (cd "$target/classes" && unzip -qo "$dir/classes.jar" && rm -rf META-INF)
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  cp -r "$dir/res" "$res/$name"
  # aapt v1 knows neither <id name=".."/> in values files nor android:lStar (API 31)
  find "$res/$name" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
  find "$res/$name" -name '*.xml' -exec sed -i '/android:lStar/d' {} +
  sources+=(-S "$res/$name")
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
done
# test-only AARs (androidx.test:monitor): their classes for the test class path
for aar in "$aars"/test/*.aar; do
  [ -e "$aar" ] && unzip -p "$aar" classes.jar > "${aar%.aar}.jar"
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${sources[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$packages"
# the API 29 framework lacks lStar: give core's R the field its code reads, at the index of the library's own lStar
core=$gen/androidx/core/R.java
if [ -f "$core" ] && ! grep -q ColorStateListItem_android_lStar "$core"; then
  sed -i -E 's#(public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);)#\1\n        public static final int ColorStateListItem_android_lStar = \3;#' "$core"
fi
