#!/usr/bin/env bash
# Build step run by pom.xml (generate-sources): unpacks the AAR dependencies, puts their classes on
# the class path and makes R (the app's and every library package's) with Debian's aapt.
set -euo pipefail
target=$1 base=$2 framework=$3
aar=$target/aar ex=$target/aar-exploded apk=$target/app.ap_
main=$base/src/main
if [ -f "$apk" ] && [ -z "$(find "$main/res" "$main/AndroidManifest.xml" "$main/assets" "$aar" -newer "$apk" -print -quit)" ]; then
  exit 0
fi
rm -rf "$ex" "$target/generated-sources/r"
mkdir -p "$ex" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=() packages=""
for f in "$aar"/*.aar; do
  n=$(basename "$f" .aar)
  unzip -qo "$f" -d "$ex/$n"
  if [ -f "$ex/$n/classes.jar" ]; then
    case $n in androidx.test*) dest=$target/test-classes ;; *) dest=$target/classes ;; esac
    unzip -qo "$ex/$n/classes.jar" -d "$dest" -x 'META-INF/*' || [ $? -eq 11 ]  # 11: nothing to exclude
  fi
  [ -d "$ex/$n/res" ] && res+=(-S "$ex/$n/res")
  packages+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$ex/$n/AndroidManifest.xml" | head -n 1):
done
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${res[@]}" \
  -A "$main/assets" -I "$framework" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$apk"
