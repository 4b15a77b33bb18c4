#!/usr/bin/env bash
# Unpacks each AAR of target/aars/<files> into target/<dest>/<name>/, fixes its res for Debian's aapt v1
# and extracts classes.jar and libs/*.jar into <classes>. AARs already in <skip> (a files folder) are left out.
# usage: aar-unpack.sh FILES_DIR DEST_DIR CLASSES_DIR [SKIP_FILES_DIR]   (paths under target/)
set -eu
T=${BUILD_DIR:-target}
src=$T/aars/$1; dest=$T/$2; classes=$3; skip=${4:+$T/aars/$4}
mkdir -p "$dest" "$classes"
unz() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$(readlink -f "$1")"); fi; }

fix_res() {
  local res=$1
  [ -d "$res" ] || return 0
  # aapt v1 knows no -v30.. qualifiers of API 31 colors, nor lStar
  find "$res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
  find "$res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e '/<attr name="android:lStar"[[:space:]]*\/>/d'
  # format on android: attrs inside declare-styleable
  find "$res/values" -name '*.xml' -print0 2>/dev/null | xargs -0 -r sed -i -E \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  # <macro> (aapt2 only): expand and drop
  local macros
  macros=$(grep -ho '<macro name="[^"]*">[^<]*</macro>' -r "$res/values" 2>/dev/null || true)
  if [ -n "$macros" ]; then
    while IFS= read -r m; do
      n=$(sed -E 's#<macro name="([^"]*)">.*#\1#' <<<"$m"); v=$(sed -E 's#<macro name="[^"]*">([^<]*)</macro>#\1#' <<<"$m")
      find "$res" -name '*.xml' -print0 | xargs -0 -r sed -i "s#@macro/$n\"#$v\"#g; s#>@macro/$n<#>$v<#g"
    done <<<"$macros"
    find "$res/values" -name '*.xml' -print0 | xargs -0 -r sed -i -E '/<macro name=/d'
  fi
  # "@id/x" used before "@+id/x" in a layout
  for f in $(find "$res" -path '*layout*' -name '*.xml'); do
    for id in $(grep -o '"@id/[A-Za-z0-9_]*"' "$f" | sort -u | sed 's#"@id/##; s#"##'); do
      sed -i "0,/\"@id\/$id\"/s##\"@+id/$id\"#" "$f"
    done
  done
}

for aar in "$src"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  [ -n "$skip" ] && [ -e "$skip/$name.aar" ] && continue
  out=$dest/$name
  [ -e "$out/.stamp" ] && [ "$out/.stamp" -nt "$aar" ] && continue
  rm -rf "$out"; mkdir -p "$out"
  unz "$aar" "$out"
  fix_res "$out/res"
  [ -f "$out/classes.jar" ] && unz "$out/classes.jar" "$classes"
  for j in "$out"/libs/*.jar; do [ -e "$j" ] && unz "$j" "$classes"; done
  rm -rf "$classes/META-INF/"*.kotlin_module.tmp 2>/dev/null || true
  touch "$out/.stamp"
done
