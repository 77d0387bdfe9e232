#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AAR dependencies are copied to target/aar.
# - unpacks each AAR and puts its classes.jar and libs/*.jar on the class path (target/classes);
# - links src/main/res and the AARs' res/ with aapt into target/resources.ap_ and writes R for
#   the app and for every AAR package that has resources.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
mkdir -p "$out/classes" "$out/generated-sources/r"

res=(-S src/main/res)
packages=()
for file in "$out"/aar/*.aar; do
    aar=${file%.aar}
    rm -rf "$aar" && unzip -qo "$file" -d "$aar"
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes"
    done
    [ -s "$aar/R.txt" ] || continue
    packages+=("$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
    # The androidx resources clash with the support library's ("already defined with
    # incompatible format"); their R classes are still written from the merged table.
    case "${aar##*/}" in androidx.*) continue ;; esac
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
done
rm -rf "$out/classes/META-INF"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/resources.ap_" \
    ${extra:+--extra-packages "$extra"}
