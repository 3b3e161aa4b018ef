#!/usr/bin/env bash
# Explodes the AARs that Maven resolved, puts their classes on the class paths and runs aapt (v1).
# Called by exec-maven-plugin in generate-sources:
#   android-res.sh BASEDIR BUILDDIR LOCAL_REPO
# Inputs (written by maven-dependency-plugin:build-classpath in initialize, rewritten only on change):
#   BUILDDIR/aars-main.txt  compile-scope AARs, ':'-separated, in Maven's resolution order
#   BUILDDIR/aars-test.txt  test-scope AARs (androidx.test:monitor etc. that Robolectric brings)
# Outputs:
#   BUILDDIR/aars/<group path>/<artifact>/<version>/  each AAR unzipped once (AndroidManifest.xml, res/, R.txt, classes.jar ...)
#   BUILDDIR/classes/        classes.jar + libs/*.jar of the compile-scope AARs (javac and surefire see them)
#   BUILDDIR/test-classes/   the same for the test-scope AARs
#   BUILDDIR/generated-sources/r/  R.java of the app package and of every AAR package that has an R.txt
#   BUILDDIR/resources.ap_   resource apk (resources.arsc, compiled xml, assets) that Robolectric loads
# Env: APP_EXTRA_PACKAGES  space-separated packages that also get an R of the app's resources
# Needs: bash, unzip, aapt + android-framework-res (apt-get install -y aapt android-framework-res unzip)
set -euo pipefail
base=$1 out=$2 repo=$3
aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
apk=$out/resources.ap_
gen=$out/generated-sources/r

for tool in "$aapt" unzip; do
  command -v "$tool" >/dev/null || { echo "android-res: '$tool' not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[[ -f $framework ]] || { echo "android-res: $framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

# explode LIST CLASSDIR: unzip each AAR once, copy its classes into CLASSDIR; print its directory, in list order
explode() {
  local list=$1 dest=$2 aar rel dir j
  [[ -f $list ]] || return 0
  mkdir -p "$dest"
  tr ':' '\n' < "$list" | while IFS= read -r aar || [[ -n $aar ]]; do   # the list has no final newline
    [[ $aar == *.aar ]] || continue
    rel=${aar#"$repo"/}; rel=${rel%/*}          # e.g. android/arch/lifecycle/runtime/1.1.1 (artifactIds repeat!)
    dir=$out/aars/$rel
    if [[ ! -f $dir/.exploded ]]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [[ -f $j ]]; then unzip -q -o "$j" -d "$dest"; fi
      done
      touch "$dir/.exploded"
    fi
    printf '%s\n' "$dir"
  done
}

mapfile -t main_dirs < <(explode "$out/aars-main.txt" "$out/classes")
explode "$out/aars-test.txt" "$out/test-classes" >/dev/null

# Up to date? Any input newer than the apk (a deleted file touches its folder) means no.
inputs=("$manifest" "$out/aars-main.txt" "$0")
for d in "$base/src/main/res" "$base/src/main/assets"; do [[ -e $d ]] && inputs+=("$d"); done
if [[ -f $apk && -d $gen ]] && [[ -z $(find "${inputs[@]}" -newer "$apk" -print -quit) ]]; then
  echo "android-res: resources up to date"
  exit 0
fi

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
res_args=()
[[ -d $base/src/main/res ]] && res_args+=(-S "$base/src/main/res")   # the first -S wins over later ones
asset_args=()
[[ -d $base/src/main/assets ]] && asset_args+=(-A "$base/src/main/assets")
pkgs=()
for dir in "${main_dirs[@]}"; do
  if [[ -d $dir/res && -n $(ls -A "$dir/res") ]]; then res_args+=(-S "$dir/res"); fi
  if [[ -d $dir/assets && -n $(ls -A "$dir/assets") ]]; then asset_args+=(-A "$dir/assets"); fi
  if [[ -s $dir/R.txt ]]; then                       # the library's bytecode reads fields of <its package>.R
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [[ -n $pkg && $pkg != "$app_pkg" && " ${pkgs[*]-} " != *" $pkg "* ]]; then pkgs+=("$pkg"); fi
  fi
done
for pkg in ${APP_EXTRA_PACKAGES:-}; do pkgs+=("$pkg"); done   # more R classes from the app's own res
extra=$(IFS=:; echo "${pkgs[*]-}")

rm -rf "$gen"; mkdir -p "$gen"
cmd=("$aapt" package -f -m --auto-add-overlay --no-version-vectors
     -M "$manifest" "${res_args[@]}" "${asset_args[@]}"
     -I "$framework" -J "$gen" ${extra:+--extra-packages "$extra"} -F "$apk.tmp")
echo "android-res: ${cmd[*]}"
if ! "${cmd[@]}" 2> "$out/aapt.log"; then
  cat "$out/aapt.log" >&2
  if grep -q "First type is not attr" "$out/aapt.log"; then
    echo "android-res: aapt v1 needs resource type 0x01 to be attr or empty. public.xml pins attr elsewhere," \
         "so give EVERY resource type (app and AARs) one <public> entry with a fixed type id." >&2
  fi
  exit 1
fi
cat "$out/aapt.log" >&2
mv "$apk.tmp" "$apk"
