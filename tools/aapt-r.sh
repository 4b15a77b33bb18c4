#!/usr/bin/env bash
# Runs Debian's aapt v1 over src/main/res and the unpacked AARs' res: writes R.java for the app,
# an R class for each library package (its own symbols, the app's values) and the resource APK for Robolectric.
set -eu
T=${BUILD_DIR:-target}
gen=$T/generated-sources/r; ap=$T/app-resources.ap_; txt=$T/r-txt
FW=/usr/share/android-framework-res/framework-res.apk
newest=$(find src/main/res src/main/AndroidManifest.xml tools/aapt-r.sh "$T"/aars/main -newer "$ap" -print -quit 2>/dev/null || echo x)
[ -f "$ap" ] && [ -z "$newest" ] && [ -d "$gen" ] && exit 0
rm -rf "$gen" "$txt"; mkdir -p "$gen" "$txt"
args=(-S src/main/res)
# the support library 28 res duplicates androidx's (same names, older formats): its R classes take androidx's values
for d in "$T"/aars/main/*/; do case $d in */com.android.support.support-media-compat*) ;; */com.android.support.*|*/android.arch.*) continue;; esac; [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res"); done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FW" \
  "${args[@]}" -J "$gen" --output-text-symbols "$txt" -F "$ap"
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
for d in "$T"/aars/main/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] || continue
  out=$gen/${pkg//.//}/R.java
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR==NR { if ($1=="int[]") { v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); arr[$2" "$3]=v } else val[$2" "$3]=$4; next }
    $3=="ColorStateListItem_android_lStar" && !(($2" "$3) in val) { val[$2" "$3]=val[$2" ColorStateListItem_lStar"] }
    { key=$2" "$3; if ($1=="int[]") { if (key in arr) items[$2]=items[$2] "    public static final int[] " $3 " = " arr[key] ";\n"; else miss++ }
      else if (key in val) items[$2]=items[$2] "    public static final int " $3 " = " val[key] ";\n"; else miss++ }
    END { print "package " pkg ";\n\npublic final class R {"; for (t in items) print "  public static final class " t " {\n" items[t] "  }";
          print "}"; if (miss) printf "aapt-r: %s: %d symbols not linked, left out\n", pkg, miss > "/dev/stderr" }
  ' "$txt/R.txt" "$d/R.txt" > "$out"
done
