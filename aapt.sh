#!/usr/bin/env bash
# Build step (called by pom.xml): unpacks the .aar libraries that Maven copied to target/aars,
# their classes into target/classes, and has Debian's aapt make R for the app and for every
# library, with the resource apk target/resources.ap_ that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in $t/aars/*.aar; do
    d=$t/aars/$(basename "$aar" .aar)
    rm -rf "$d" && unzip -q "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d $t/classes; fi
    done
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J $t/generated-sources/r -F $t/resources.ap_ -0 mp3 -0 gif -0 png
