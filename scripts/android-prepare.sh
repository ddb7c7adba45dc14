#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path and compiles the resources with Debian's aapt:
# the app's R (com.alakarte.movel), each AAR's R, and target/resources.ap_ that Robolectric reads.
set -euo pipefail
base=$1 target=$2
aars=$target/aars
mkdir -p "$target/classes" "$target/generated-sources/r"
res_args=() pkgs=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] && [ "$dir" -nt "$aar" ] || { rm -rf "$dir"; unzip -qo "$aar" -d "$dir"; }

  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qqo "$jar" -d "$target/classes" -x 'META-INF/*' >/dev/null 2>&1 || [ $? -eq 11 ]
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # AndroidX parts (brought by play-services 17) repeat the support library's resources: their R comes from those
  case $pkg in androidx.*) ;; *) [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res_args+=(-S "$dir/res") ;; esac
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" )
