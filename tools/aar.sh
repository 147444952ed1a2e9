#!/usr/bin/env bash
# Unpacks the AARs (copied to target/aar by maven-dependency-plugin), puts them on the class path, jetifies the jars built on the
# old support library, and runs Debian's aapt over the project's res and every AAR's res: R for each package, R2
# for ButterKnife, and the resource package that Robolectric loads. Called by the pom: aar.sh TARGET
set -e
target=$1
root=$(pwd)
classes=$target/classes gen=$target/generated-sources/aapt
jetify="com/google/dagger/dagger-android com/google/dagger/dagger-android-support com/google/maps/android/android-maps-utils"
mkdir -p "$classes" "$gen" "$target/jetified"
res_args=() packages=()
for aar in $(find "$target/aar" -name '*.aar' | sort); do
    dir=${aar%.aar}; rel=${dir#$target/aar/}
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        for j in $jetify; do
            if [[ $rel == $j/* ]]; then
                out=$target/jetified/$(echo "$rel" | tr / _)-$(basename "$jar")
                [ -f "$target/jetifier.cp" ] || mvn -q -f tools/jetifier.xml dependency:build-classpath \
                    -Dmdep.outputFile="$target/jetifier.cp"
                [ -f "$out" ] || java -cp "$(cat "$target/jetifier.cp")" "$root/tools/Jetify.java" "$jar" "$out"
                jar=$out
            fi
        done
        unzip -qo "$jar" -d "$classes"
    done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
    # support-compat's attributes clash with androidx.core's: the support AARs keep their R, not their res
    if [ -d "$dir/res" ] && [[ $rel != com/android/support/* ]]; then res_args+=(-S "$dir/res"); fi
done
own_res=()
# example/: the example host app's own layout and strings (issue 4)
for r in 005_uikit/src/main/res example/src/main/res; do [ -d "$r" ] && own_res+=(-S "$r"); done
assets=005_uikit/src/main/assets
asset_args=(); [ -d "$assets" ] && asset_args=(-A "$assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${own_res[@]}" "${res_args[@]}" \
    "${asset_args[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" -F "$target/resources.ap_"
r=$gen/com/telrenor/android/uikit
sed -e 's/public final class R {/public final class R2 {/' "$r/R.java" > "$r/R2.java"
mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/005_uikit/src/main/res
android_merged_assets=$root/$assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.telrenor.android.uikit
PROPS
