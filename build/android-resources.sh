#!/usr/bin/env bash
# Android resource step of the Maven build (called by maven-antrun-plugin in generate-sources):
# unpacks the AAR dependencies, puts their classes on the class path (target/classes), links the
# app's and the libraries' resources with aapt2 into target/resources.ap_, and writes R.java for the
# app and for every library package, with the ids of that one link.
set -euo pipefail
base=$1 target=$2 framework=$3
aapt2=$(command -v aapt2 || echo /usr/lib/android-sdk/build-tools/debian/aapt2)
aars=$target/aar
gen=$target/generated-sources/r
mkdir -p "$aars" "$target/classes" "$target/flat" "$target/merged-assets"
rm -rf "$gen" && mkdir -p "$gen"

overlays=()
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      "$aapt2" compile --dir "$dir/res" -o "$target/flat/$name.flata"
    fi
  fi
  [ -f "$target/flat/$name.flata" ] && overlays+=(-R "$target/flat/$name.flata")
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/merged-assets/"
done
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$target/merged-assets/"

rm -f "$target/flat/app.flata"
"$aapt2" compile --dir "$base/src/main/res" -o "$target/flat/app.flata"
"$aapt2" link -o "$target/resources.ap_" -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" \
  --auto-add-overlay --java "$gen" --output-text-symbols "$target/R.txt" -A "$target/merged-assets" \
  "${overlays[@]}" -R "$target/flat/app.flata"

# One R class per library package, holding the symbols of its R.txt with the ids of the link.
for dir in "$aars"/*/; do
  [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ "$pkg" != com.braretro.androidbreakdown ] || continue
  out=$gen/${pkg//.//}/R.java
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { want[$2 " " $3] = 1; next }
    ($2 " " $3) in want {
      type = $2; name = $3; $1 = $2 = $3 = ""; value = substr($0, 4)
      if (!(type in seen)) { seen[type] = 1; order[++n] = type }
      if (value ~ /^\{/) line = "    public static final int[] " name " = " value ";"
      else line = "    public static final int " name " = " value ";"
      body[type] = body[type] "  " line "\n"
    }
    END {
      print "package " pkg ";\npublic final class R {"
      for (i = 1; i <= n; i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
      print "}"
    }' "$dir/R.txt" "$target/R.txt" > "$out"
done
