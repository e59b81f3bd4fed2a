#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes into target/classes, res/ kept for aapt),
# then compiles src/main/res with the AARs' res/ into R.java and target/resources.ap_.
set -euo pipefail
target=${1:-target}
aars="$target/aar-files"; out="$target/aars"; classes="$target/classes"
mkdir -p "$out" "$classes" "$target/generated-sources/r"
res_args=(); packages=()
while IFS= read -r aar; do
    dir="$out/${aar#"$aars"/}"; dir="${dir%.aar}"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -x "META-INF/*" -d "$classes" || [ $? -eq 11 ]; fi
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done < <(find "$aars" -name '*.aar' | sort)
[ -f src/main/AndroidManifest.xml ] || exit 0
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -F "$target/resources.ap_"
