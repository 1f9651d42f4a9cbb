#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (target/aars.txt) and makes R and the resource package with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r"

# 1. AARs: classes into target/classes, resources fixed for aapt 10
if [ ! -f "$T/aars/.stamp" ] || ! cmp -s "$T/aars.txt" "$T/aars/.stamp"; then
  rm -rf "$T/aars"; mkdir -p "$T/aars"
  tr ':' '\n' < "$T/aars.txt" | while read -r aar; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$T/aars/$name"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$T/classes"
    done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  done
  cp "$T/aars.txt" "$T/aars/.stamp"
fi

# 2. aapt, only when a resource or the manifest changed
sum=$( (cat "$T/aars.txt"; find src/main/res src/main/assets src/main/AndroidManifest.xml -type f -printf '%p %s %T@\n' | sort) | md5sum)
if [ -f "$T/res.stamp" ] && [ "$(cat "$T/res.stamp")" = "$sum" ] && [ -f "$T/resources.ap_" ]; then
  exit 0
fi
args=(); pkgs=()
[ -d src/main/assets ] && args+=(-A src/main/assets)
for dir in "$T"/aars/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${args[@]}" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
echo "$sum" > "$T/res.stamp"
