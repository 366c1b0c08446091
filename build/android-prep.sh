#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied
# every AAR to $AARS_DIR/<scope>/<artifactId>-<version>.aar (initialize).
#  0. unzips each AAR to $AARS_DIR/<scope>/<artifactId>-<version>/;
#  1. puts each AAR's classes.jar (and libs/*.jar) on the class path by unzipping it into
#     target/classes (compile scope) or target/test-classes (test scope);
#  2. runs aapt (v1) over the app's res + every AAR's res, writing R.java for the app and for
#     every library package whose code uses its own R class, plus the resource apk that
#     Robolectric loads (android_resource_apk in test_config.properties).
set -euo pipefail

: "${AARS_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}" "${R_DIR:?}" "${APK:?}" "${MANIFEST:?}" "${RES_DIR:?}"
ASSETS_DIR=${ASSETS_DIR:-}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-prep: needs Debian's aapt and android-framework-res:" >&2
  echo "  apt-get update && apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

mkdir -p "$CLASSES_DIR" "$TEST_CLASSES_DIR" "$R_DIR" "$(dirname "$APK")"

# ---- 0. unzip the AARs -------------------------------------------------------------------
for f in "$AARS_DIR"/*/*.aar; do
  [ -f "$f" ] || continue
  d=${f%.aar}
  rm -rf "$d" && mkdir -p "$d"
  unzip -q -o "$f" -d "$d"
done

# ---- 0b. jetify: AARs still compiled against the old support library (SmartRefreshLayout 2.x kernel)
python3 "$(dirname "$0")/jetify.py" "$AARS_DIR"/*/*/classes.jar

# ---- 1. AAR classes -> class path ------------------------------------------------------
for scope_dir in "$AARS_DIR"/*/; do
  scope=$(basename "$scope_dir")
  case "$scope" in
    test) dest=$TEST_CLASSES_DIR ;;
    *)    dest=$CLASSES_DIR ;;   # compile, provided, runtime
  esac
  for aar in "$scope_dir"*/; do
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$dest"
    done
  done
done

# ---- 2. aapt ---------------------------------------------------------------------------
# -S: the app's res, then every compile-scope AAR's res. Order = overlay priority (the first
# -S wins): libraries that depend on more come first. A library's R.txt lists its own and all
# its dependencies' resources, so sorting by R.txt size puts dependents before dependencies.
res_args=()
while read -r _ aar; do
  # aapt1-vs-aapt2 differences in library res (the AARs are re-unzipped each build, so
  # patching them in place is safe):
  #  a) a declare-styleable that gives a format to a framework attr (constraintlayout 2.x:
  #     <attr format="float" name="android:alpha"/>) -> aapt1: 'Attribute "android:alpha" has
  #     already been defined'. Drop the format.
  { grep -rlZE '<attr format="[^"]*" name="android:' "$aar/res" || true; } |
    xargs -0 -r perl -pi -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g'
  #  b) forward references to ids declared later in the same layout (material 1.3+:
  #     checkedButton="@id/..."): aapt1 'No resource found that matches the given name'.
  #     Turn @id/ into @+id/ in library res (declaring an id twice is harmless).
  { grep -rlZ --include='*.xml' '="@id/' "$aar/res" || true; } |
    xargs -0 -r perl -pi -e 's/="\@id\//="\@+id\//g'
  #  c) <id name="..."/> (lifecycle-runtime/-viewmodel 2.3+, savedstate 1.1+) -> aapt1 'Found tag id
  #     where item is expected'. Write it the long way: <item type="id" name="..."/>.
  { grep -rlZE '<id name="' "$aar/res" --include='*.xml' || true; } |
    xargs -0 -r perl -pi -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g'
  res_args+=(-S "$aar/res")
done < <(for aar in "$AARS_DIR"/compile/*/; do
           aar=${aar%/}
           [ -d "$aar/res" ] || continue
           n=0; [ -f "$aar/R.txt" ] && n=$(wc -l < "$aar/R.txt")
           printf '%08d %s\n' "$n" "$aar"
         done | sort -k1,1nr -k2,2)

# --extra-packages: an R class (same ids as the app's) for every library whose code uses its
# own R class (<package>/R$... in its classes.jar), e.g. androidx.appcompat.R.
pkgs=()
for aar in "$AARS_DIR"/compile/*/; do
  [ -s "$aar/R.txt" ] && [ -f "$aar/classes.jar" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] || continue
  uses=$(unzip -p "$aar/classes.jar" | grep -acF "${pkg//.//}/R\$" || true)
  [ "${uses:-0}" -gt 0 ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")

app_res=()
[ -d "$RES_DIR" ] && app_res=(-S "$RES_DIR")
asset_args=()
[ -n "$ASSETS_DIR" ] && [ -d "$ASSETS_DIR" ] && asset_args=(-A "$ASSETS_DIR")

rm -rf "$R_DIR" && mkdir -p "$R_DIR"
set -x
"$AAPT" package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$MANIFEST" \
  ${app_res[@]+"${app_res[@]}"} "${res_args[@]}" \
  ${asset_args[@]+"${asset_args[@]}"} \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$extra" \
  -J "$R_DIR" \
  -F "$APK"
