#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aar/{main,test} into the class
# folders, and makes R (app and libraries) and target/resources.ap_ with Debian's aapt (shared/BUILD.md).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aar/x $t/classes $t/test-classes $t/generated-sources/r
res=(); pk=()
for f in $t/aar/main/*.aar $t/aar/test/*.aar; do
  n=$(basename "$f" .aar); d=$t/aar/x/$n
  case $f in */main/*) c=$t/classes ;; *) [ -e $t/aar/main/$n.aar ] && continue; c=$t/test-classes ;; esac
  if [ ! -d "$d" ]; then
    unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $c; done
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"\/>/d' {} +
    fi
  fi
  if [ $c = $t/classes ] && [ -d "$d/res" ] && [ -f "$d/R.txt" ]; then
    res+=(-S "$d/res"); pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -f $t/classes/META-INF/MANIFEST.MF $t/classes/module-info.class $t/test-classes/META-INF/MANIFEST.MF $t/test-classes/module-info.class
aapt package -f -m --auto-add-overlay --no-version-vectors --non-constant-id -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pk[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
