#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (maven-antrun-plugin <exec>).
# Input : target/aar-files/**.aar   (maven-dependency-plugin copy-dependencies, includeTypes=aar, all scopes)
# Output: target/aar/<g>/<a>/<v>/    each AAR unpacked
#         target/classes/            classes.jar + libs/*.jar of every AAR (so they are on every classpath)
#         target/generated-sources/r R.java for the app package and every AAR package (--extra-packages)
#         target/resources.ap_       binary resources + manifest, loaded by Robolectric
#         target/classes/com/android/tools/test_config.properties  (Robolectric's resource config)
set -euo pipefail
base=$1 build=$2 pkg=$3 fw=$4
aars=$build/aar-files out=$build/aar classes=$build/classes gen=$build/generated-sources/r
rm -rf "$out" "$gen"; mkdir -p "$out" "$classes" "$gen"
res_args=(); pkgs=()
while IFS= read -r f; do
  rel=${f#"$aars"/}; d=$out/$(dirname "$rel")
  mkdir -p "$d"; unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
  done
  if [ -d "$d/res" ]; then
    # aapt 1 (API 29) cannot read two aapt2-era idioms; rewrite them (semantics unchanged):
    #  <id name="x"/>                     -> <item type="id" name="x"/>
    #  <attr format=".." name="android:x"/> inside declare-styleable -> <attr name="android:x"/>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    #  forward references @id/x (aapt2 accepts them, aapt 1 does not) -> @+id/x
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ] && [ "$p" != "$pkg" ]; then pkgs+=("$p"); fi
done < <(find "$aars" -name '*.aar' | sort)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets_args=(); [ -d "$base/src/main/assets" ] && assets_args=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets_args[@]}" \
  --extra-packages "$extra" -J "$gen" -F "$build/resources.ap_"
mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$build/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
