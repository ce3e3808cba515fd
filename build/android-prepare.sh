#!/usr/bin/env bash
# Android build step for a plain-Maven (no Gradle, no SDK) module. Run by exec-maven-plugin in
# generate-sources with the module basedir as working directory.
# In : target/aar/main/*.aar (compile+runtime scope), target/aar/all/*.aar (every scope),
#      both copied by maven-dependency-plugin; test-only AARs = all minus main
#      src/main/AndroidManifest.xml, src/main/res/
# Out: AAR classes (+ libs/*.jar) unpacked into target/classes and target/test-classes,
#      target/generated-sources/aapt/**/R.java  (app R + one R per library package, same ids),
#      target/android/resources.ap_             (binary resource table that Robolectric loads).
# Needs: aapt, unzip, /usr/share/android-framework-res/framework-res.apk (Debian: aapt android-framework-res unzip).
set -euo pipefail
T=target
MANIFEST=src/main/AndroidManifest.xml
APP_RES=src/main/res
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/aapt
WORK=$T/android
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "android-prepare: '$tool' missing (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "android-prepare: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

rm -rf "$WORK" "$GEN"
mkdir -p "$WORK/aar" "$GEN" "$T/classes" "$T/test-classes"

# Attributes that Debian's framework-res.apk (API 29) knows; newer ones (e.g. android:lStar, API 31)
# are dropped from library <declare-styleable>s, or aapt stops with "unable to find attribute".
aapt dump resources "$FRAMEWORK" 2>/dev/null \
  | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\).*/\1/p' | sort -u > "$WORK/framework-attrs.txt"

res_args=()
pkgs=()
for scope in main all; do
  out=$T/classes; [ "$scope" = all ] && out=$T/test-classes
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    [ "$scope" = all ] && [ -e "$T/aar/main/$(basename "$aar")" ] && continue
    d=$WORK/aar/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    # classes onto the class path: Maven never puts an AAR there itself
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # AARs are built by aapt2: turn <id name="x"/> into aapt(1)'s <item type="id" name="x"/>
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      # resources for API 30+ may name framework resources newer than framework-res.apk (API 29): drop them
      find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
      # aapt(1) needs an id declared before it is referenced: let every layout reference declare it
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      # aapt(1) takes a fraction only as <item type="dimen">
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
      # aapt(1) takes a format on a framework attribute for a second definition of it
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
      for a in $(grep -rhoE '<attr name="android:[A-Za-z0-9_]+"' "$d/res" | sed 's/.*android:\(.*\)"/\1/' | sort -u); do
        grep -qx "$a" "$WORK/framework-attrs.txt" || find "$d/res" -name '*.xml' -exec sed -i "/<attr name=\"android:$a\"[[:space:]]*\/>/d" {} +
      done
      res_args+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done

app_res=(); [ -d "$APP_RES" ] && app_res=(-S "$APP_RES")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
# first -S wins: the app's res/ overrides the libraries'
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${app_res[@]}" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN" -F "$WORK/resources.ap_"
# android:lStar was dropped above, so androidx.core's ColorStateList inflater (every AppCompat or
# Material button) misses R.styleable.ColorStateListItem_android_lStar: give it the index of the
# app attribute lStar, which that inflater reads the same way when android:lStar is absent.
find "$GEN" -name R.java -exec sed -i -E \
  's#^( *)public static final int ColorStateListItem_lStar = ([0-9]+);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#' {} +
echo "android-prepare: $(ls "$WORK/aar" | wc -l) AARs, R for ${#pkgs[@]} library packages"
